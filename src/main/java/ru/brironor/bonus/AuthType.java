/*
 * Ways of authenticating; the wire carries the ordinal, so the order of the constants is part of
 * the format.
 */
package ru.brironor.bonus;

public enum AuthType {
   atLogin,
   atPinCode,
   atMac,
   atSms,
   atOperators,
   atKiosk,
   atOutletCard,
   atAgent
}
