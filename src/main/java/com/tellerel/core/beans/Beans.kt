package com.tellerel.core.beans

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

class UpdateAppBean(val apk_file_url: String = "", val new_version: String = "", val update_log: String = "", val versionCode: Int = 0)

class Banner(val image: String = "", val gid: String = "")

class News(val id: String = "", val title: String = "")

// itemType is the row: 0 game, 1 release notice, 2 ad, 3 shortcut row.
class Game(
    val gid: String = "",
    val name: String = "",
    val icon: String = "",
    val image: String = "",
    val summary: String = "",
    val biaoqian: MutableList<String>? = null,
    val zhekou: String? = null,
    val system_type: Int = 0,
    val size: String = "",
    val type: String = "",
    val number: String = "",
    val shangjia: String = "",
    val shoufa: String = "",
    val down_url: String = "",
    override var itemType: Int = 0
) : MultiItemEntity

class Home(
    val code: String = "",
    val message: String = "",
    val banner: List<Banner>? = null,
    val news: List<News>? = null,
    val jingpin: List<Game>? = null,
    val data: List<HomeBottomListItem>? = null
)

// p is the next page to ask for, max_p the last page.
class HomeBottomListItem(val list: MutableList<Game>? = null, val p: Int? = null, val max_p: Int? = null)

class AppConfig(val data: List<Data> = listOf(), val sy: Int = 0, val h5: Int = 0) {
    class Data(val name: String = "", val type: Int = 0)
}

class GiftList(
    val icon: String = "",
    val name: String = "",
    val biaoqian: MutableList<String> = mutableListOf(),
    val lb_num: Int = 0,
    val list: MutableList<X> = mutableListOf(),
    var state: Boolean = false
) : MultiItemEntity, IExpandable<GiftList.X> {
    @Transient
    override var isExpanded = false
    override val subItems get() = list
    override val itemType get() = 0

    class X(val id: String = "", val cardname: String = "", val content: String = "") : MultiItemEntity {
        override val itemType get() = 1
    }
}
