/*
 * A validation callback returns a ReturnState that pairs a state code with a message resource. The
 * no-argument form means valid, with no message.
 */
package com.torvirex.fileexplorer.ui.views;

/** The rule a text field is checked against, and the verdict it gives. */
public class WarnableTextInputValidator {
    public interface OnTextValidate {
        ReturnState isTextValid(String text);
    }

    public static class ReturnState {
        public static final int STATE_NORMAL = 0, STATE_ERROR = -1, STATE_WARNING = -2;

        /** One of the STATE_ values. */
        public final int state;
        /** The message's string resource, unused for STATE_NORMAL. */
        public final int text;

        public ReturnState() {
            this(STATE_NORMAL, 0);
        }

        public ReturnState(int state, int text) {
            this.state = state;
            this.text = text;
        }
    }
}
