package ru.brironor.main;

import java.io.IOException;
import java.util.Arrays;

import ru.brironor.bonus.BonusFlagSet;
import ru.brironor.bonus.PacketHeader;
import ru.brironor.bonus.PacketReader;
import ru.brironor.bonus.ProtocolContext;

/**
 * Holds a bonus round: five prize slots and a 40-card deck of PacketHeader records stored
 * XOR-masked with ProtocolContext.seed. load fills the slots and cards from a PacketReader stream
 * after a reset. tryPlay unmasks the top card, shifts the deck left and retires the front slot
 * once its count runs out. isEmpty blocks play when no slot is filled or no card remains.
 */
public class BonusGame {
	/**
	 * Sets how many ints load reads into each slot's lineHits; Slot also allocates 25.
	 */
	public final int lineCount = 25;
	public final int slotCount = 5;

	public boolean cardsChanged;

	private boolean dirty;
	private int cardIndex;
	private int slotsFilled;
	private Slot[] slots;
	private PacketHeader[] cards;

	private int deckSize;

	public int remainingCards;
	private BonusFlagSet rules;

	public BonusGame() {
		rules = new BonusFlagSet(GameState.network);
		slots = new Slot[slotCount];
		// The deck capacity of 40 is repeated in load, reset and the clamp on remainingCards.
		cards = new PacketHeader[40];

		rules.addFlags(ru.brironor.bonus.BonusFlag.DoubleRisk, ru.brironor.bonus.BonusFlag.SimpleBonus, 
				ru.brironor.bonus.BonusFlag.Multiply, ru.brironor.bonus.BonusFlag.BonusType1, ru.brironor.bonus.BonusFlag.BonusType2);
		reset();
	}

	/**
	 * XORs a byte copy of the card with the seed entry picked by the low four bits of cardIndex
	 * (cardIndex 17 uses seed[1]), then parses a fresh header; if parsing consumes nothing, an
	 * empty card is returned.
	 */
	private PacketHeader unmaskFront(PacketHeader card) {
		byte[] bytes = null;
		try {
			bytes = card.toBytes();  
		} catch (IOException e) {}

		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ 
					ProtocolContext.seed[cardIndex & 0xf]);
		}

		PacketHeader result = new PacketHeader(GameState.network);

		if (result.parse(bytes, 0) <= 0) {
			result = emptyCard();
		}

		return result;
	}

	/**
	 * Works like unmaskFront but takes the seed index from remainingCards; reset uses it to mask
	 * the empty cards that fill the deck.
	 */
	private PacketHeader unmaskBack(PacketHeader card) {
		byte[] bytes = null;
		try {
			bytes = card.toBytes();  
		} catch (IOException e) {}

		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ 
					ProtocolContext.seed[remainingCards & 0xf]);
		}

		PacketHeader result = new PacketHeader(GameState.network);

		if (result.parse(bytes, 0) <= 0) {
			result = emptyCard();
		}

		return result;
	}

	private Slot createSlot() {
		Slot slot = new Slot(this);
		slot.prize = BonusFlag.PrizeLines;
		slot.value = 0;
		slot.value = 0;
		Arrays.fill(slot.lineHits, 0);

		return slot;
	}

	private PacketHeader emptyCard() {
		PacketHeader card = new PacketHeader(GameState.network);
		card.version = 0;
		card.flags = 0;
		card.setType(ru.brironor.bonus.BonusFlag.None);
		card.length = 0;

		return card;
	}

	/**
	 * Scans only the filled slots, in order, and returns the value of the first slot holding the
	 * prize, or 0 if none does.
	 */
	public int getPrizeValue(BonusFlag prize) {
		int result = 0;

		for (int i = 0; i < slotsFilled; i++) {
			if (slots[i].prize == prize) {
				result = slots[i].value;
				break;
			}
		}

		return result;
	}

	/**
	 * Returns 0 on a draw, -1 when the game is empty and -2 when riskFlags lacks the top card's
	 * type; both failures overwrite currentCard with an empty card.
	 */
	public int tryPlay(BonusFlagSet riskFlags, PacketHeader currentCard) {
		int resultFlags = 0;
		cardsChanged = false;

		if (isEmpty()) {
			copyCard(currentCard, emptyCard());
			resultFlags = -1;			
		}
		else if (!riskFlags.hasFlag(unmaskFront(cards[0]).getType())) {
			copyCard(currentCard, emptyCard());
			resultFlags = -2;
		}
		else {
			copyCard(currentCard, unmaskFront(cards[0]));

			// Advanced before the shift so the next top card is unmasked with the next seed entry.
			cardIndex++;

			// With remainingCards 3: cards[0]=cards[1], cards[1]=cards[2], cards[2]=empty card.
			for (int i = 0; i < remainingCards - 1; i++)
				cards[i] = cards[i + 1];
			cards[remainingCards - 1] = emptyCard();

			remainingCards--;
			deckSize--;

			// Only cards whose type is in rules lower the front slot's value, but every drawn card
			// lowers its count.
			if (rules.hasFlag(currentCard.getType()))
				slots[0].value--;

			slots[0].count--;
			// A spent front slot is dropped, the rest move up, a fresh slot fills the end and
			// cardsChanged reports the change.
			if (slots[0].count <= 0) {
				cardsChanged = true;

				for (int i = 0; i < slotCount - 1; i++)
					slots[i] = slots[i + 1];
				slots[slotCount - 1] = createSlot();

				slotsFilled--;
			}
		}

		return resultFlags;
	}

	public void onRoundEnd() {

	}

	/**
	 * Resets first, then reads in this order: slotsFilled, remainingCards and deckSize as ints,
	 * cardIndex as a byte, five slots, then 40 cards. Returns -1 on an IOException and 0
	 * otherwise.
	 */
	public int load(byte[] data) {
		int resultFlags = 0;

		reset();

		try {
			PacketReader reader = new PacketReader(GameState.network, data, 0);
			slotsFilled = reader.readInt();
			if (slotsFilled > slotCount)
				slotsFilled = slotCount;

			remainingCards = reader.readInt();
			deckSize = reader.readInt();
			if (remainingCards > 40) remainingCards = 40;

			cardIndex = reader.readByte();

			for (int i = 0; i < slotCount; i++) {
				slots[i] = new Slot(this);

				// The stored byte is an index into BonusFlag.values().
				slots[i].prize = BonusFlag.values()[reader.readByte()];
				slots[i].value = reader.readInt();
				slots[i].count = reader.readInt();
				slots[i].lineHits = reader.readIntArray(lineCount);
			}

			for (int i = 0; i < 40; i++) {
				cards[i] = new PacketHeader(GameState.network);
				// Each card is parsed directly from data at the reader's position, and the reader
				// then skips the bytes that parse consumed.
				reader.skipBytes(cards[i].parse(data, reader.position));
			}
		} catch (IOException e) {
			resultFlags = -1;
		}

		return resultFlags;
	}


	public void reset() {
		for (int i = 0; i < slotCount; i++)
			slots[i] = createSlot();
		cardIndex = 0;

		for (int i = 0; i < 40; i++) {
			cards[i] = unmaskBack(emptyCard());
			cardIndex++;
		}		

		slotsFilled = 0;
		dirty = false;

		remainingCards = 0;
		deckSize = 0;

		// Zeroed again because the masking loop above advanced it to 40.
		cardIndex = 0;
	}

	/**
	 * Copies fields into the existing dst, so the caller keeps its own object.
	 */
	public void copyCard(PacketHeader dst, PacketHeader src) {
		dst.version = src.version;
		dst.flags = src.flags;
		dst.length = src.length;		
		dst.setType(src.getType());
	}

	public boolean containsPrize(ru.brironor.main.BonusFlagSet prizeFlags) {
		boolean result = false;

		for (int i = 0; i < slotsFilled; i++) 
			if (prizeFlags.contains(slots[i].prize)) {
				result = true;
				break;
			}

		return result;
	}

	public boolean isEmpty() {
		return slotsFilled <= 0 || remainingCards <= 0;
	}

	public BonusFlag getTopPrize() {
		return slots[0].prize;
	}

	/**
	 * Unmasks without advancing cardIndex, so it shows the card tryPlay would draw next.
	 */
	public PacketHeader getTopCard() {
		return unmaskFront(cards[0]);
	}
}
