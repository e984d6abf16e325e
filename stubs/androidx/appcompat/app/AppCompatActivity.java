// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat): a FragmentActivity (lifecycle
// owner, back dispatcher, fragment host); the platform theme and widgets stand in for AppCompat's.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
    }
}
