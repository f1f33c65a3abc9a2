package com.zenbeno.activity.tagResultActivity

/** What the tag result page's lists call back: a tag was chosen. */
interface TagResultView {
    /**
     * The tag may be null, so implementers must handle that. The adapters here always pass a
     * non-null tag.
     */
    fun onTagSelected(selectedTag: String?)
}
