/*
 * Request block for a paged list call that adds a fixed type of 1 and a limit of 10 as query
 * parameters, plus the page given at construction.
 */
package com.lormevio.qygf.utils.ext;

import com.drake.net.request.BaseRequest;
import com.drake.net.request.BodyRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageQueryInitializer implements Function1 {

    public final int page;

    public PageQueryInitializer(int page) {
        this.page = page;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a BodyRequest or the cast throws ClassCastException; for page 3 the
        // query gets type=1, page=3 and limit=10.
        BaseRequest request = (BodyRequest) obj;
        request.addQuery("type", Integer.valueOf(1));
        request.addQuery("page", Integer.valueOf(this.page));
        request.addQuery("limit", Integer.valueOf(10));
        return Unit.INSTANCE;
    }
}
