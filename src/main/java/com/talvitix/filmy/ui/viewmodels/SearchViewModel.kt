/*
 * Runs a keyword search over posts as a paged LiveData list, and relays the data source's load
 * status through statusLiveData.
 */
package com.talvitix.filmy.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.datasource.SearchDataSource
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.repositories.PostsRepository
import com.talvitix.filmy.ui.viewmodels.base.BaseViewModel

class SearchViewModel(private val repository: PostsRepository) : BaseViewModel() {

    private val _statusLiveData = MutableLiveData<Status>()
    val statusLiveData: MutableLiveData<Status>
        get() = _statusLiveData


    /**
     * Each call makes a new factory bound to this keyword, so a new search yields a new LiveData
     * to observe. With placeholders off, the list holds only loaded items, and the next page is
     * fetched when the view comes within five items of the end.
     */
    fun searchPosts(keyword: String): LiveData<PagedList<Post>> {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(5)
            .build()

        val factory = SearchDataSource.Factory(repository, viewModelScope, keyword) {
            _statusLiveData.postValue(it)
        }

        return LivePagedListBuilder(factory, config).build()
    }
}
