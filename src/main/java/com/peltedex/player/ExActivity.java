/*
 * Base activity that creates a FrameLayout as its content view and exposes it to subclasses as
 * m_layout for adding views.
 */
package com.peltedex.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

class ExActivity extends Activity {

    protected FrameLayout m_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_layout = new FrameLayout(this);
        setContentView(m_layout);
    }
}
