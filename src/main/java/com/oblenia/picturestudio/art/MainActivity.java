/*
 * Registers this activity as the click listener for two buttons in the main layout and opens the
 * matching editor screen on each click. Because this screen is never finished, it stays on the
 * back stack under the editor.
 */
package com.oblenia.picturestudio.art;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alerbasit.picture.studio.R;

/**
 * Home screen with one button for each editor; the editors return here.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.magazine).setOnClickListener(this);
        findViewById(R.id.pip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.magazine:
                startActivity(new Intent(this, MzineActivity.class));
                break;
            case R.id.pip:
                startActivity(new Intent(this, PCIPCActivity.class));
                break;
        }
    }
}
