/*
 * Shows the activity_vipuser layout, with no behaviour of its own.
 */
package belmenex.enggrammarkingdom;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class vipuser extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipuser);
    }
}
