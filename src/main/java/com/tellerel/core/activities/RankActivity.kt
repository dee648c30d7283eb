package com.tellerel.core.activities

class RankActivity : BaseFragmentActivity() {
    override val list = "rank"
}
