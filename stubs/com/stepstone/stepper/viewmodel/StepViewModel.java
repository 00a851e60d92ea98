// Stand-in for android-material-stepper's StepViewModel (not served by the registry): a step's title and buttons.
package com.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {
    private final CharSequence title;
    private final boolean endButtonVisible;

    private StepViewModel(CharSequence title, boolean endButtonVisible) {
        this.title = title;
        this.endButtonVisible = endButtonVisible;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isEndButtonVisible() {
        return endButtonVisible;
    }

    public static class Builder {
        private CharSequence title;
        private boolean endButtonVisible = true;

        /**
         * The context goes unused here; the library's Builder keeps it to resolve string-resource
         * titles and labels.
         */
        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setEndButtonVisible(boolean endButtonVisible) {
            this.endButtonVisible = endButtonVisible;
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(title, endButtonVisible);
        }
    }
}
