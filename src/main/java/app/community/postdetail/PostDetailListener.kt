package app.community.postdetail

/**
 * The screen that hosts the post detail rows and receives their events.
 */
interface PostDetailListener
