// Stand-in for androidx.fragment.app.FragmentActivity (fragment): a ComponentActivity that hosts a
// FragmentManager and moves its fragments along with its own lifecycle.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager mFragments = new FragmentManager(this, null);

    /** A layout's <fragment> tag makes its fragment in this activity's manager. */
    @Override
    public android.view.View onCreateView(android.view.View parent, String name, android.content.Context context,
            android.util.AttributeSet attrs) {
        if ("fragment".equals(name)) {
            return mFragments.onCreateFragmentView(parent, context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.attachBackHandling(this);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment who = mFragments.takeRequestingFragment(requestCode);
        if (who != null) {
            who.onActivityResult(requestCode & 0xffff, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment who = mFragments.takeRequestingFragment(requestCode);
        if (who != null) {
            who.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
        }
    }
}
