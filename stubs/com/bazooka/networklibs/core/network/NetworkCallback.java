// Replacement for the network library's callback (the library is not served): a successful
// reply goes to onSuccess, an HTTP error or a failed call to onFailed.
package com.bazooka.networklibs.core.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkCallback<T> implements Callback<T> {
    public void onSuccess(T response) {
    }

    public abstract void onFailed(NetworkError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) onSuccess(response.body());
        else onFailed(new NetworkError(response.code(), response.message()));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(new NetworkError(-1, t.getMessage()));
    }
}
