/*
 * Decodes a user record. A status part goes into the nested StatusResponse, followed by
 * identifiers, an auth type, a nickname, a balance, 14 bonus values, state flags, a level, a rank
 * and a last login. One PacketReader reads the fields in wire order, and parse returns the bytes
 * consumed, or -1 on any exception.
 */
package ru.brironor.bonus;

public class UserInfo {
   public StatusResponse info;
   public long sessionId;
   public int userId;
   public int groupId;
   public AuthType authType;
   public int flags;
   public String nickname;
   public boolean banned;
   public int balance;
   public int[] bonuses;
   public boolean active;
   public boolean locked;
   public int level;
   public int rank;
   public boolean online;
   public boolean verified;
   public long lastLogin;
   final ProtocolContext context;

   public UserInfo(ProtocolContext context) {
      this.context = context;
      // Created once; parse writes into it rather than replacing it.
      this.info = new StatusResponse(this.context);
   }

   public int parse(byte[] b, int pos) {
      int ret = -1;

      try {
         PacketReader pr = new PacketReader(this.context, b, pos);
         this.info.enabled = pr.readBoolean();
         this.info.message = pr.readFixedString(200);
         this.info.code = pr.readInt();
         this.sessionId = pr.readLong();
         this.userId = pr.readInt();
         this.groupId = pr.readInt();
         // The byte indexes AuthType.values(), so a value outside the enum's range throws and
         // parse returns -1.
         this.authType = AuthType.values()[pr.readByte()];
         this.flags = pr.readInt();
         this.nickname = pr.readFixedString(30);
         this.banned = pr.readBoolean();
         this.balance = pr.readInt();
         this.bonuses = pr.readIntArray(14);
         this.active = pr.readBoolean();
         this.locked = pr.readBoolean();
         this.level = pr.readInt();
         this.rank = pr.readInt();
         this.online = pr.readBoolean();
         this.verified = pr.readBoolean();
         this.lastLogin = pr.readLong();
         // With full reads this is 339 bytes.
         ret = pr.position - pos;
      } catch (Exception e) {
      }

      return ret;
   }
}
