/*
 * Start screen: it shows activity_main, and a tap on start_edit launches Edit_Activity. This
 * activity does not call finish, so it stays on the back stack beneath the editor.
 */
package cylatec.watereffectphotoeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cylatec.watereffectphotoeditor.R;

/**
 * The app's start: one button that opens the editor.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setContentView must come first, or findViewById returns null and this call throws.
        findViewById(R.id.start_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Edit_Activity.class));
            }
        });
    }
}
