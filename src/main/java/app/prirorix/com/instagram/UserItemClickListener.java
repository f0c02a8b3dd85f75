/*
 * Item click handler for the user search list. It takes the Option at the clicked position and
 * opens ProfileActivity, with its label as the user id, its value as the name and its extra as the
 * picture URL. Any failure, such as an item that is not an Option, is swallowed and the tap does
 * nothing.
 */
package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.prirorix.com.model.Option;

final class UserItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    UserItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Option option = (Option) this.activity.usersListView.getAdapter().getItem(position);
            Intent in = new Intent(view.getContext(), ProfileActivity.class);
            // A new task, because the view's context starts the activity.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("userID", option.label);
            in.putExtra("category", "user");
            in.putExtra("userName", option.value);
            in.putExtra("picture", option.extra);
            view.getContext().startActivity(in);
        } catch (Exception e) {
        }
    }
}
