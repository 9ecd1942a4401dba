/*
 * Runs the post screens' network actions through PostsRepository and reports their outcomes
 * through three LiveData channels. Submit methods and every paging data source report into one
 * Status stream. Single-post lookups go to a MemesResponse stream. Like, favourite, delete, report
 * and share actions all share one GenericResponse stream, each setting loading before its result.
 * Paging methods hand the repository, viewModelScope and a status callback to a DataSource
 * factory, so pages load inside this ViewModel's lifetime.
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
import com.talvitix.filmy.data.datasource.FavoriteDataSource
import com.talvitix.filmy.data.datasource.MemesDataSource
import com.talvitix.filmy.data.datasource.PendingMemesDataSource
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.data.models.PendingPost
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.models.Report
import com.talvitix.filmy.data.models.Template
import com.talvitix.filmy.data.repositories.PostsRepository
import com.talvitix.filmy.data.responses.GenericResponse
import com.talvitix.filmy.data.responses.MemesResponse
import com.talvitix.filmy.data.wrappers.ItemViewModel
import com.talvitix.filmy.data.wrappers.ObservableUser
import com.talvitix.filmy.ui.viewmodels.base.BaseViewModel
import com.google.android.gms.ads.AdLoader

import kotlinx.coroutines.launch

class PostViewModel(internal val repository: PostsRepository, private val adBuilder: AdLoader.Builder) :
    BaseViewModel() {
    /**
     * Generic LiveData
     * */
    private val _genericResponseLiveData = MutableLiveData<GenericResponse>()
    /**
     * Every action method writes a loading value and then one success or error value here, so
     * overlapping actions overwrite one another; observers tell results apart by the ITEM_RESPONSE
     * tag some of them carry.
     */
    val genericResponseLiveData get() = _genericResponseLiveData

    /**
     * Written only by fetchMeme, so it always describes the most recently requested single post.
     */
    private val _memeResponseLiveData = MutableLiveData<MemesResponse>()
    val memeResponseLiveData get() = _memeResponseLiveData

    /**
     * Internal rather than private, so code in the same module can write to it too; the submit
     * methods and every paging factory report their Status here.
     */
    internal val _statusLiveData = MutableLiveData<Status>()
    val statusLiveData get() = _statusLiveData


    /**
     * LOADING is set directly because viewModelScope runs on the main thread; the outcome arrives
     * through the repository callback, which uses postValue so it may be invoked from any thread.
     */
    fun submitPost(imageUri: Uri, post: Post) {
        viewModelScope.launch {
            _statusLiveData.value = Status.LOADING

            repository.postNewPost(imageUri, post) { result ->
                when (result) {

                    is Result.Success -> _statusLiveData.postValue(Status.SUCCESS)

                    is Result.Error -> _statusLiveData.postValue(Status.ERROR)
                }
            }
        }
    }

    /**
     * Same flow as submitPost, but uploads a Template through postNewTemplate; both share the
     * Status stream, so an observer cannot tell which submission finished.
     */
    fun submitTemplate(imageUri: Uri, template: Template) {
        viewModelScope.launch {
            _statusLiveData.value = Status.LOADING

            repository.postNewTemplate(imageUri, template) { result ->
                when (result) {

                    is Result.Success -> _statusLiveData.postValue(Status.SUCCESS)

                    is Result.Error -> _statusLiveData.postValue(Status.ERROR)
                }
            }
        }
    }

    /**
     * Repository Methods
     * */
    fun postPendingMeme(oldId: String, post: Post) {
        // The repository call is suspending, so the result is handled in sequence; on success the
        // returned data is tagged POST_MEME so observers can tell it from other generic results.
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.postPendingPost(oldId, post)) {

                is Result.Success -> _genericResponseLiveData.postValue(
                    GenericResponse.success(
                        true,
                        GenericResponse.ITEM_RESPONSE.POST_MEME,
                        response.data
                    )
                )

                is Result.Error -> _genericResponseLiveData.postValue(GenericResponse.error(response.error))
            }
        }
    }

    /**
     * Paging Methods
     * */
    fun fetchMemes(): LiveData<PagedList<ItemViewModel>> {
        // Placeholders are off, so the list only holds loaded items, and a prefetch distance of 5
        // starts the next page when the user comes within 5 items of the loaded end.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(5)
            .build()
        // Each call builds a new factory and a new LiveData, so callers should hold on to the
        // returned LiveData rather than call this again on every observe; the factory's status
        // lambda feeds page-load states into statusLiveData.
        return LivePagedListBuilder<String, ItemViewModel>(
            MemesDataSource.Factory(repository, viewModelScope, adBuilder) { status ->
                _statusLiveData.postValue(status)
            },
            config
        ).build()
    }

    /**
     * Same paging setup as fetchMemes, but yields Favourite items and takes no ad builder.
     */
    fun fetchFaves(): LiveData<PagedList<Favourite>> {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(5)
            .build()
        return LivePagedListBuilder<String, Favourite>(
            FavoriteDataSource.Factory(repository, viewModelScope) { status ->
                _statusLiveData.postValue(status)
            }, config
        ).build()
    }

    /**
     * Same as fetchMemes except the ObservableUser is passed to the factory as well; both lists
     * use String page keys and report into the same status stream.
     */
    fun fetchMemesByUser(user: ObservableUser): LiveData<PagedList<ItemViewModel>> {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(5)
            .build()

        return LivePagedListBuilder<String, ItemViewModel>(
            MemesDataSource.Factory(repository, viewModelScope, adBuilder, user) { status ->
                _statusLiveData.postValue(status)
            },
            config
        ).build()
    }

    /**
     * Individual Post Methods
     * */
    fun fetchMeme(memeId: String) {
        // Unlike the submit methods, this sets value directly in both branches because the
        // suspending call returns on viewModelScope's main dispatcher.
        viewModelScope.launch {
            _memeResponseLiveData.value = MemesResponse.loading()

            when (val response = repository.fetchPostById(memeId)) {

                is Result.Success -> _memeResponseLiveData.value =
                    MemesResponse.success(response.data)

                is Result.Error -> _memeResponseLiveData.value =
                    MemesResponse.error(response.error)
            }
        }
    }

    /**
     * Pending Meme Methods
     * */
    fun fetchPendingMemes(): LiveData<PagedList<PendingPost>> {
        // Pending posts page the same way as memes, through their own factory and with no ad
        // builder.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(5)
            .build()
        return LivePagedListBuilder<String, PendingPost>(
            PendingMemesDataSource.Factory(repository, viewModelScope) { status ->
                _statusLiveData.postValue(status)
            }, config
        ).build()
    }

    /**
     * Meme Button-Actions Methods
     * */
    fun likeMeme(memeId: String, userId: String, callback: ((Boolean) -> Unit)? = null) {
        // The optional callback runs before the LiveData update, so a caller's own UI change (e.g.
        // flipping a like icon) happens before generic observers see the result; it receives true
        // only on Result.Success.
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.likePost(memeId, userId)) {

                is Result.Success -> {
                    callback?.invoke(true)
                    _genericResponseLiveData.value =
                        GenericResponse.success(response.data)
                }

                is Result.Error -> {
                    callback?.invoke(false)
                    _genericResponseLiveData.value =
                        GenericResponse.error(response.error)
                }
            }
        }
    }

    /**
     * Identical flow to likeMeme but calls likeUnlikePost, so a second call on the same post goes
     * through the toggling repository path instead of likePost.
     */
    fun toggleLikeMeme(memeId: String, userId: String, callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.likeUnlikePost(memeId, userId)) {

                is Result.Success -> {
                    callback?.invoke(true)
                    _genericResponseLiveData.value =
                        GenericResponse.success(response.data)
                }

                is Result.Error -> {
                    callback?.invoke(false)
                    _genericResponseLiveData.value =
                        GenericResponse.error(response.error)
                }
            }
        }
    }

    /**
     * Goes through favoriteUnfavoritePost, so the same call serves both favouriting and
     * unfavouriting; the FAVE_MEME tag lets observers pick this result out of the shared stream.
     */
    fun faveMeme(memeId: String, userId: String) {
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.favoriteUnfavoritePost(memeId, userId)) {

                is Result.Success -> {
                    _genericResponseLiveData.value =
                        GenericResponse.success(
                            response.data,
                            GenericResponse.ITEM_RESPONSE.FAVE_MEME
                        )
                }

                is Result.Error -> {
                    _genericResponseLiveData.value =
                        GenericResponse.error(response.error)
                }
            }
        }
    }

    /**
     * The memeId is echoed back in the success response so an observer can remove that item from
     * its list without keeping its own record of which delete was requested.
     */
    fun deleteMeme(memeId: String) {
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.deletePost(memeId)) {

                is Result.Success -> {
                    _genericResponseLiveData.value =
                        GenericResponse.success(
                            response.data,
                            GenericResponse.ITEM_RESPONSE.DELETE_MEME,
                            memeId
                        )
                }

                is Result.Error -> {
                    _genericResponseLiveData.value =
                        GenericResponse.error(response.error)
                }
            }
        }
    }

    /**
     * Calls updatePendingPost rather than deletePost, but tags success as DELETE_MEME with the
     * memeId, so observers handle it exactly like deleteMeme.
     */
    fun deletePendingMeme(memeId: String) {
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.updatePendingPost(memeId)) {

                is Result.Success -> {
                    _genericResponseLiveData.value =
                        GenericResponse.success(
                            response.data,
                            GenericResponse.ITEM_RESPONSE.DELETE_MEME,
                            memeId
                        )
                }

                is Result.Error -> {
                    _genericResponseLiveData.value =
                        GenericResponse.error(response.error)
                }
            }
        }
    }

    /**
     * The whole Report object is passed through; success is tagged REPORT_MEME and carries no id.
     */
    fun reportMeme(report: Report) {
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.reportPost(report)) {

                is Result.Success -> {
                    _genericResponseLiveData.value =
                        GenericResponse.success(
                            response.data,
                            GenericResponse.ITEM_RESPONSE.REPORT_MEME
                        )
                }

                is Result.Error -> {
                    _genericResponseLiveData.value =
                        GenericResponse.error(response.error)
                }
            }
        }
    }

    /**
     * Like likeMeme, the callback fires first with true or false, then the untagged success or
     * error goes to the shared stream.
     */
    fun shareMeme(memeId: String, callback: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.sharePost(memeId)) {

                is Result.Success -> {
                    callback?.invoke(true)
                    _genericResponseLiveData.value =
                        GenericResponse.success(response.data)
                }

                is Result.Error -> {
                    callback?.invoke(false)
                    _genericResponseLiveData.value =
                        GenericResponse.error(response.error)
                }
            }
        }
    }

    /**
     * Takes both ids but echoes only faveId back, tagged DELETE_FAVE, so an observer can drop that
     * favourite from a fetchFaves list.
     */
    fun deleteFave(faveId: String, userId: String) {
        viewModelScope.launch {
            _genericResponseLiveData.value = GenericResponse.loading()

            when (val response = repository.deleteFavorite(faveId, userId)) {

                is Result.Success -> {
                    _genericResponseLiveData.value =
                        GenericResponse.success(
                            response.data,
                            GenericResponse.ITEM_RESPONSE.DELETE_FAVE,
                            faveId
                        )
                }

                is Result.Error -> {
                    _genericResponseLiveData.value =
                        GenericResponse.error(response.error)
                }
            }
        }
    }
}
