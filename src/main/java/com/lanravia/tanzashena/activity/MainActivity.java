/*
 * Main screen: it hands its content to the element framework by naming the HOME atom as its root
 * element, and asks for a 32-bit RGBA window surface once it is attached.
 */
package com.lanravia.tanzashena.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;

import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.universe.TaElementActivity;
import com.lanravia.universe.element.BasicElement;
import com.lanravia.universe.element.Element;

public class MainActivity extends TaElementActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Element getElement() {
        return BasicElement.of(TaAtoms.HOME);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }
}
