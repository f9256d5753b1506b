package com.garreno.persistence.model

/**
 * The single header row shown above the comments list. It carries no data.
 */
class PostCommentsHeader
