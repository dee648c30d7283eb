// Stand-in for BaseRecyclerViewAdapterHelper 2.x entities.
package com.chad.library.adapter.base.entity

interface MultiItemEntity { val itemType: Int }

interface IExpandable<T> {
    var isExpanded: Boolean
    val subItems: List<T>?
}
