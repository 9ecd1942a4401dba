/*
 * Checks feed rules both through PostsRepository, resolved from Koin, and through the main screen.
 * They cover paging in 25s ordered by time, like and favourite toggles with their counts, and the
 * hiding of muted posts. The like, favourite and muted tests call the repository's suspend
 * functions inside runBlocking and re-read Firestore after the calls.
 */
package com.talvitix.filmy

import com.google.firebase.auth.FirebaseAuth
import com.talvitix.filmy.data.models.Favourite
import com.talvitix.filmy.data.models.Post
import com.talvitix.filmy.data.repositories.PostsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.KoinContextHandler

/** Rules under job 4: feed paging, like and favourite toggles and their counts, muted posts. */
class FeedRulesTest : AppTest() {

    /**
     * A getter, so the repository is looked up from the Koin context on each use rather than when
     * the test object is built.
     */
    private val repository get() = KoinContextHandler.get().get<PostsRepository>()

    /**
     * Reads a post's time field straight from Firestore and throws if the post or the field is
     * missing.
     */
    private fun time(id: String?) = firestore.collection("posts").document(id!!).get().result!!.getLong("time")!!

    @Test
    fun feedPagesBy25NewestFirstAndScrollingToTheEndLoadsThePostsAfterTheLast() {
        FirebaseAuth.getInstance().signOut()
        val pat = someone("Pat")
        val dayAgo = System.currentTimeMillis() - 86_400_000
        // 26 posts spaced one second apart and all a day old, so one post falls beyond the first
        // page of 25.
        repeat(26) { seedPost(pat, "old $it", dayAgo - it * 1000L) }
        signIn("Max")
        val feed = mainScreen().list(R.id.homeRv)
        val first = feed.ids()
        assertEquals(25, first.size)

        // Scrolling to the last row of the first page loads the next page. The first 25 ids must
        // stay in place, no id may repeat, and times must not increase down the list.
        row(feed, first.last()!!)
        await { feed.ids().size > 25 }
        val all = feed.ids()
        assertEquals(first, all.take(25))
        assertEquals(all.size, all.toSet().size)
        val times = all.map { time(it) }
        assertEquals(times.sortedDescending(), times)
    }

    @Test
    fun likesCountOncePerUserToggleOffAndFavouritesToggleWithTheUsersList() = runBlocking<Unit> {
        val pat = someone("Pat")
        // likesCount starts at 7 while likes is empty, yet a single liker is expected to give a
        // count of 1, so the count must follow the likes map.
        val post = seedPost(pat, "count me").apply { likesCount = 7; firestore.collection("posts").document(id!!).set(this) }
        val id = post.id!!

        // a likes the post twice and the count stays 1. After b likes it, a toggle by a removes a,
        // leaving b alone with count 1; a second toggle adds a back, for a count of 2.
        repository.likePost(id, "a")
        repository.likePost(id, "a")
        assertEquals(1, reread(post).likesCount)
        repository.likePost(id, "b")
        repository.likeUnlikePost(id, "a")
        assertEquals(mapOf("b" to true), reread(post).likes)
        assertEquals(1, reread(post).likesCount)
        repository.likeUnlikePost(id, "a")
        assertEquals(2, reread(post).likesCount)

        val fave = firestore.collection("favorites").document("a").collection("user-favorites").document(id)
        // The first toggle adds a to faves and writes a Favourite carrying the post's image URL;
        // the second toggle removes both.
        repository.favoriteUnfavoritePost(id, "a")
        assertEquals(setOf("a"), reread(post).faves.keys)
        assertEquals(post.imageUrl, fave.get().result!!.toObject(Favourite::class.java)!!.imageUrl)
        repository.favoriteUnfavoritePost(id, "a")
        assertTrue(reread(post).faves.isEmpty())
        assertFalse(fave.get().result!!.exists())
    }

    @Test
    fun mutedPostsAreHiddenFromOtherSignedInUsersOnly() = runBlocking<Unit> {
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        // An anonymous sign-in gives a current user id that owns one of the muted posts.
        val me = auth.signInAnonymously().result!!.user!!.uid
        val pat = someone("Pat")
        // Builds and stores a muted post with a fresh document id for the given poster.
        fun muted(posterId: String) = Post(id = firestore.collection("posts").document().id, caption = "hush", imageUrl = "file:///x.png",
                posterId = posterId, time = System.currentTimeMillis(), muted = true).also { firestore.collection("posts").document(it.id!!).set(it) }
        val theirs = muted(pat.userId!!)
        val mine = muted(me)
        val open = seedPost(pat, "loud")

        // While signed in, the user's own muted post and the open post are listed but Pat's muted
        // post is not; once signed out, Pat's muted post appears.
        val seen = repository.fetchAllPosts().map { it.id }
        assertTrue(mine.id in seen && open.id in seen)
        assertFalse(theirs.id in seen)
        auth.signOut()
        assertTrue(theirs.id in repository.fetchAllPosts().map { it.id })
    }
}
