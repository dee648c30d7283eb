package com.tellerel.core.activities

import com.tellerel.core.impls.Http

class H5Activity : BrowserActivity() {
    override fun link() = "${Http.server}/h5?gid=${intent.getStringExtra("gid")}"
}
