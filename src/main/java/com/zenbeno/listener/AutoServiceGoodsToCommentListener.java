/*
 * Callback with one method, goodToComment, whose behaviour each implementer defines.
 */
package com.zenbeno.listener;

public interface AutoServiceGoodsToCommentListener {
    void goodToComment();
}
