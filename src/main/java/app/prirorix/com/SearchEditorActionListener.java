package app.prirorix.com;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.prirorix.com.instagram.SearchActivity;
import app.fastphotosforfacebook.com.R;

final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final Hackbook activity;

  SearchEditorActionListener(Hackbook paramHackbook)
  {
    this.activity = paramHackbook;
  }

  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // 3 is the IME "search" action
    if (paramInt == 3)
    {
      try
      {
        // Blank text starts nothing, but the action is still consumed and the keyboard is still
        // hidden.
        if ((this.activity.searchField.getText() != null) && (this.activity.searchField.getText().toString().length() > 0))
        {
          String str = this.activity.searchField.getText().toString();
          // The field is cleared before launching, so it is empty when the user comes back.
          this.activity.searchField.setText("");
          Intent localIntent2 = new Intent(paramTextView.getContext(), SearchActivity.class);
          ((UILApplication)this.activity.getApplication()).trackEvent("Search", "Instagram");
          // Every "#" is removed, so "#sun#set" is sent as "sunset".
          localIntent2.putExtra("hashtag", str.replace("#", ""));
          // API 21 and up uses a scene transition; older versions fall back to the custom
          // animations.
          if (Build.VERSION.SDK_INT >= 21)
          {
            this.activity.startActivity(localIntent2, ActivityOptions.makeSceneTransitionAnimation(this.activity).toBundle());
          }
          else
          {
            this.activity.startActivity(localIntent2);
            this.activity.overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
          }
        }
      }
      catch (Exception localException)
      {
      }
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchField.getApplicationWindowToken(), 0);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
