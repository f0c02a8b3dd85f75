/*
 * Close-button listener for the likers grid; it dismisses the static
 * NewsInstagramReadingFragment.peopleDialog rather than a dialog passed in.
 */
package app.prirorix.com.instagram;

import android.view.View;

final class DismissLikersListener implements View.OnClickListener{

    private final LikersLoadTask likersTask;

    DismissLikersListener(LikersLoadTask likersTask){
        this.likersTask = likersTask;
    }

        @Override
        public void onClick(View v) {
            NewsInstagramReadingFragment.peopleDialog.dismiss();
        }
    }
