package com.lormevio.qygf.net

/**
 * An access token a single request carries as its OkHttp tag (keyed by this class), for a login
 * that is not saved yet. ParamsRequestInterceptor sends it in place of the saved login's token.
 */
class RequestAccessToken(val accessToken: String)
