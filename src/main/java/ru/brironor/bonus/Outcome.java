package ru.brironor.bonus;

public enum Outcome {
    /**
     * Order matters: BerryGame uses ordinal()-1 as the Frases.bmp frame, so inserting a constant
     * shifts the frames.
     */
    hfNone, // нет исхода
    hfWin, // выиграл
    hfLose, // проиграл
    hfForward, // ход вперед
    hfBack, // ход назад
    hfLossBack,
    hfCallAttendant,
    hfPrizeLine,
}
