/*
 * Handles the keyboard's search action in the Hackbook search field. Non-empty text is cleared
 * from the field, logged as a Search/Instagram event, stripped of '#' and sent as the "hashtag"
 * extra to SearchActivity. The keyboard is hidden after every search action, even an empty or
 * failed one, and the action is reported as handled. Other actions return false, so default
 * handling runs.
 */
package app.prirorix.com;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.prirorix.com.instagram.SearchActivity;
import app.fastphotosforfacebook.com.R;

final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final Hackbook activity;

  SearchEditorActionListener(Hackbook activity)
  {
    this.activity = activity;
  }

  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    boolean handled;
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
      try
      {
        if ((this.activity.searchField.getText() != null) && (this.activity.searchField.getText().toString().length() > 0))
        {
          String query = this.activity.searchField.getText().toString();
          // The field is cleared before the launch, so it is empty when the user comes back.
          this.activity.searchField.setText("");
          Intent intent = new Intent(view.getContext(), SearchActivity.class);
          ((UILApplication)this.activity.getApplication()).trackEvent("Search", "Instagram");
          // replace removes every '#'; for example, "#cats#dogs" becomes "catsdogs".
          intent.putExtra("hashtag", query.replace("#", ""));
          // 21 is Lollipop, the first level with scene transitions; older devices use the custom
          // animation pair instead.
          if (Build.VERSION.SDK_INT >= 21)
          {
            this.activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this.activity).toBundle());
          }
          else
          {
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.indialogz, R.anim.outdialogz);
          }
        }
      }
      catch (Exception e)
      {
      }
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchField.getApplicationWindowToken(), 0);
      // True is returned even when the launch threw, since the catch swallows the error and the
      // keyboard is still hidden first.
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
