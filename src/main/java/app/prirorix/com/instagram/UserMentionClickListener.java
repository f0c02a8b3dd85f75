package app.prirorix.com.instagram;

import android.content.Intent;
import android.view.View;

import app.prirorix.com.controller.TagSpan;

final class UserMentionClickListener extends TagSpan {
    final NewsItemListFragment fragment;

    UserMentionClickListener(NewsItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        try {
            Intent s = new Intent(this.fragment.getActivity(), SearchActivity.class);
            s.putExtra("hashtag", "NA");
            s.putExtra("user", getTag());
            this.fragment.getActivity().startActivity(s);
            this.fragment.getActivity().finish();
        } catch (Exception ex) {

        }
    }
}
