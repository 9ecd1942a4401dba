/*
 * Feeds template data to the UI: fetchTemplates returns a paged LiveData whose data source reports
 * load status through a callback, and postTemplate uploads an image together with a template. Both
 * write the same status LiveData, so observers see the latest status from either path but cannot
 * tell which one sent it.
 */
package com.talvitix.filmy.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.talvitix.filmy.data.Result
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.datasource.TemplateDataSource
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.data.repositories.TemplatesRepository
import com.talvitix.filmy.ui.viewmodels.base.BaseViewModel
import kotlinx.coroutines.launch

class TemplatesViewModel(private val repository: TemplatesRepository) : BaseViewModel() {
    private val _statusLiveData = MutableLiveData<Status>()

    val statusLiveData: MutableLiveData<Status>
        get() = _statusLiveData

    fun fetchTemplates(): LiveData<PagedList<Template>> {
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .build()

        // Each call builds a new factory and paged list; statuses from the data source go through
        // postValue, which is allowed off the main thread.
        val dataSourceFactory = TemplateDataSource.Factory(repository, viewModelScope) {
            _statusLiveData.postValue(it)
        }

        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun postTemplate(imageUri: Uri, template: Template) {
        viewModelScope.launch {
            // LOADING is set synchronously because viewModelScope runs on the main thread; the
            // repository callback below uses postValue instead.
            _statusLiveData.value = Status.LOADING
            repository.postTemplate(imageUri, template) {
                when (it) {
                    is Result.Success -> _statusLiveData.postValue(Status.SUCCESS)
                    is Result.Error -> _statusLiveData.postValue(Status.ERROR)
                }
            }
        }
    }
}
