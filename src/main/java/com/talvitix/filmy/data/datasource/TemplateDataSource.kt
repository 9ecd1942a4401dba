/*
 * Serves templates to the paging library by calling the repository inside the supplied coroutine
 * scope and handing each result to the paging callback. The first page reports LOADING, then
 * SUCCESS or ERROR, through the status lambda. Later pages are fetched with the id of the last
 * loaded item as the key.
 */
package com.talvitix.filmy.data.datasource

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import com.talvitix.filmy.data.Status
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.data.repositories.TemplatesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class TemplateDataSource(private val repository: TemplatesRepository, private val scope: CoroutineScope, private val status: (Status) -> Unit)
    : ItemKeyedDataSource<String, Template>() {

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<Template>) {
        Timber.e("Loading initial...")
        // Status is raised before the coroutine starts, so observers see LOADING at once.
        this.status(Status.LOADING)
        scope.launch {
            val list = repository.fetchTemplates()
            // An empty first page is reported as ERROR, not as an empty success.
            status(if (list.isEmpty()) Status.ERROR else Status.SUCCESS)
            callback.onResult(list)
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<Template>) {
        // Only appending is supported; nothing is loaded before the first page.
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<Template>) {
        Timber.e("Loading after...")
        scope.launch {
            val list = repository.fetchTemplates(params.key)
            callback.onResult(list)
        }
    }

    override fun getKey(item: Template): String {
        // Every template must have a non-null id; a null id throws here.
        return item.id!!
    }


    class Factory(private val repository: TemplatesRepository, private val scope: CoroutineScope, private val status: (Status) -> Unit) : DataSource.Factory<String, Template>() {
        override fun create(): DataSource<String, Template> {
            return TemplateDataSource(repository, scope, status)
        }
    }
}
