package com.tellerel.core.impls

import com.tellerel.core.beans.Game
import com.tellerel.core.beans.GiftList
import com.tellerel.core.dao.GlobalVariables
import com.tellerel.core.listeners.ResultListener

object GameImpl {
    // success gets the gift code for the logged-in user.
    fun getGift(id: String?, listener: ResultListener) {
        Http.get("/gift?id=${Http.enc(id)}&uid=${Http.enc(GlobalVariables.uid)}", listener) { it.data<String>() }
    }

    fun giftList(listener: ResultListener) {
        Http.get("/gifts", listener) { it.data<ArrayList<GiftList>>() }
    }

    fun game(gid: String?, listener: ResultListener) {
        Http.get("/game?gid=${Http.enc(gid)}", listener) { it.data<Game>() }
    }

    // list is "all", "rank" (by downloads) or "server" (release notices).
    fun games(list: String, listener: ResultListener) {
        Http.get("/games?list=${Http.enc(list)}", listener) { it.data<MutableList<Game>>() }
    }
}
