/*
 * Item-click listener for the likers grid in LikersLoadTask's dialog. It reads the tapped Option
 * from the grid it was built with and starts ProfileActivity from the clicked view's context.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.prirorix.com.model.Option;

/**
 * Opens ProfileActivity for the tapped liker, passing the item's label as "userID", "user" as
 * the category, and its name and picture.
 */
final class LikerItemClickListener implements AdapterView.OnItemClickListener {

    private final LikersLoadTask likersTask;
    private final GridView grid;

    LikerItemClickListener(LikersLoadTask likersTask,GridView grid){
        this.likersTask = likersTask;
        this.grid = grid;
    }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            try {
                // Reads from the grid passed at construction, not from parent; a non-Option item
                // throws ClassCastException, which is swallowed, so nothing opens.
                Option item = (Option) grid.getAdapter()
                        .getItem(position);

                Intent profileIntent = new Intent(view.getContext(),
                        ProfileActivity.class);
                // NEW_TASK lets the activity start even when the view's context is not an
                // Activity.
                profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                profileIntent
                        .putExtra("userID", item.label);
                profileIntent.putExtra("category", "user");
                profileIntent.putExtra("userName", item.value);
                profileIntent.putExtra("picture", item.extra);
                view.getContext().startActivity(profileIntent);

            } catch (Exception e) {
            }

        }
    }
