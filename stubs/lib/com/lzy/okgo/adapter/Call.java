// Stand-in for okgo 3.x's adapter Call: runs the request on the calling thread.
package com.lzy.okgo.adapter;

import com.lzy.okgo.model.Response;

public interface Call<T> {

    Response<T> execute() throws Exception;
}
