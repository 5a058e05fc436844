package com.evrefen.btguitartuner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launcher activity: it shows the tuner view, opens the Effect dialog for it, and its menu
 * plays all strings or toggles auto repeat.
 */
public class GuitarTunerActivity extends Activity {
    private GuitarTunerActivityView tunerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tunerView = new GuitarTunerActivityView(this);
        setContentView(tunerView);
    }

    /**
     * Lists the effects in the order of the view's effect values; picking one switches the labels
     * it draws and the samples it plays.
     */
    public void showEffectDialog() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.effect)
            .setItems(R.array.effects, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tunerView.effect = which;
                    tunerView.invalidate();
                }
            })
            .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tuner, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.play_all:
            tunerView.repeatLoop(0);
            return true;
        case R.id.auto_repeat:
            item.setChecked(!item.isChecked());
            tunerView.autoRepeat(item.isChecked());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
