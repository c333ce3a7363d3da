// Stand-in for SmartRefreshHeader's MaterialHeader (not served by any registry here): a plain View that the layout accepts as header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}
