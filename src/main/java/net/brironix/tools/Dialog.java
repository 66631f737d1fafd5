/*
 * Holds a simple dialog's message lines and two buttons, each with a label and an int state for
 * the caller. The setters return this so calls can be chained. setMessage splits text on newlines
 * and wraps long rows at spaces.
 */
package net.brironix.tools;

import net.brironix.turbofly.TurboFlyHDActivity;

public class Dialog {
    public int negativeState = 0;
    public String negative = "";
    public int positiveState = 0;
    public String positive = "";
    /**
     * Five fixed rows. setMessage appends to them without clearing, and text that reaches a sixth
     * row raises ArrayIndexOutOfBoundsException.
     */
    public String[] lines = {"", "", "", "", ""};

    public Dialog setMessage(String msg) {
        int line = 0;
        int nbchar = 0;
        for (int i = 0; i < msg.length(); i++) {
            char c = msg.charAt(i);
            // A '\n' starts a new line and is not stored.
            if (c != '\n') {
                lines[line] = lines[line] + c;
                nbchar++;
                // Wrap at the first space after the line width limit.
                if (nbchar > (TurboFlyHDActivity.KOREAN ? 20 : 32) && c == ' ') {
                    line++;
                    nbchar = 0;
                }
            } else {
                line++;
                nbchar = 0;
            }
        }
        return this;
    }

    public Dialog setPositiveButton(String txt, int state) {
        this.positive = txt;
        this.positiveState = state;
        return this;
    }

    public Dialog setNegativeButton(String txt, int state) {
        this.negative = txt;
        this.negativeState = state;
        return this;
    }
}
