/*
 * Draws an integer as a row of digit frames from one FrameAnimation, zero-padded and with an
 * optional decimal marker. drawNumber places each character by alignment and spacing and leaves
 * cursorX one spacing past the last digit position.
 */
package ru.brironor.bonus;

public class NumberDisplay {

    private FrameAnimation digit;
    public Alignment alignment;
    public int digitCount;
    public float cursorX;
    public int spacing;
    public boolean decimalEnabled;

    public NumberDisplay(GameContext aliveContext, int spc) {
        alignment = Alignment.alLeft;
        spacing = -1;
        decimalEnabled = true;
        digit = new FrameAnimation(aliveContext);
        digit.loop = false;
        digitCount = 0;
        spacing = spc;
    }

    /**
     * A negative spacing falls back to the frame width. The number is left-padded to digits + 1
     * characters, so 5 with digits 2 becomes "005". The last digits characters are shifted right
     * by ceil(spc / 2), and frame 10 is drawn where they begin. With spc 10 and alLeft at x, the
     * marker lands at x + 10 and the last two digits at x + 15 and x + 25.
     */
    public void drawNumber(float x, float y, int number, int digits, int decimal) {
        int offset0 = 0;
        int spc = spacing;
        if(spacing < 0) {
            spc = digit.width;
        }

        String numberString = Long.toString(number);
        digitCount = digits + 1;
        for(;;) {
            if(numberString.length() < digitCount) {
                numberString = "0" + numberString;
            } else {
                break;
            }
        }

        digit.offsetY = y;
        digit.stopFrame = -1;
        for(int i = 0; i < numberString.length(); i++) {
            offset0 = 0;
            if(digits != -1) {
                if(i > numberString.length() - 1 - digits) {
                    offset0 = (int) Math.ceil((float) spc / 2.0f);
                }
            }
            // alRight ends the row at x, and alCenter centres it on x using integer halving: three
            // characters at spacing 10 start at x - 10.
            switch(alignment) {
                case alLeft: {
                    digit.offsetX = i * (float) spc + x;
                    break;
                }
                case alRight: {
                    digit.offsetX = x - (numberString.length() - 1 - i) * spc;
                    break;
                }
                case alCenter: {
                    digit.offsetX = x - (numberString.length() - 1) * spc / 2 + i * spc;
                }
            }
            cursorX = digit.offsetX + spc;
            
            if(decimalEnabled) {
                if(i == numberString.length() - digits) {
                    digit.startFrame = 10;
                    digit.restart();
                    digit.applyOffset();
                }
            }
            if(decimalEnabled) {
                digit.offsetX += offset0;
            }
            char ch = numberString.charAt(i);
            digit.startFrame = Integer.parseInt(String.valueOf(ch));
            digit.restart();
            digit.applyOffset();
        }
    }

    public void drawText(String text, boolean withDot) {
        int dot = 10;
        if(withDot) {
            dot = 11;
        }
        digit.setFrameRange(text, dot, 0);
    }
}
