/*
 * Static terms screen whose back icon finishes the activity, returning to whichever screen opened
 * it.
 */
package com.seldato.spinandearnrewardscash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class TermsAndConditions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
