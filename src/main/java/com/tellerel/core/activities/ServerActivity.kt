package com.tellerel.core.activities

class ServerActivity : BaseFragmentActivity() {
    override val list = "server"
}
