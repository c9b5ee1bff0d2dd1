/*
 * Shows the main layout and stores the display's density in dots per inch in the static ritsu,
 * where the drawing view reads it to scale its picture.
 */
package jp.raltarex.wuena.mykinjiofe1;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    static int ritsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics dm = new DisplayMetrics() ;
        getWindowManager().getDefaultDisplay().getMetrics( dm ) ;
        StringBuilder sInfo ;
        sInfo = new StringBuilder( ) ;
        sInfo.append( "densityDpi（ドット数／インチ）：" + String.valueOf( dm.densityDpi ) + "\n" ) ;
        // Kept static so the view can read it without holding the activity; until this line runs
        // it stays 0, which the view treats as no scaling.
        ritsu = dm.densityDpi;
    }

}
