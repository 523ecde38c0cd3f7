/*
 * Turns a Sandwich failure into an ApiErrorInfo. An HTTP error keeps its status code and any
 * non-blank body text. An exception keeps its message, or its class simple name when the message
 * is null. The first constructor argument is false on both paths.
 */
package droom.daro.mediation.sdk.network;

import com.skydoves.sandwich.ApiResponse;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

public abstract class FailureMapper {
    public static final ApiErrorInfo mapFailure(ApiResponse.Failure failure) {
        ApiErrorInfo apiErrorInfo;
        if (failure instanceof ApiResponse.Failure.Error) {
            ApiResponse.Failure.Error error = (ApiResponse.Failure.Error) failure;
            Integer statusCode = error.getStatusCode().getCode();
            // A body that cannot be read, or is blank, yields no message.
            String errorMessage;
            try {
                ResponseBody errorBody = error.getErrorBody();
                // ResponseBody.string() reads the whole body and closes it, so the error body
                // cannot be read again after this call.
                errorMessage = errorBody != null ? errorBody.string() : null;
            } catch (Throwable th) {
                errorMessage = null;
            }
            if (errorMessage == null || StringsKt.isBlank(errorMessage)) {
                errorMessage = null;
            }
            // For example, a 404 whose body is only spaces gives status code 404 with a null
            // message.
            apiErrorInfo = new ApiErrorInfo(false, statusCode, null, errorMessage, null, 20);
        } else {
            if (!(failure instanceof ApiResponse.Failure.Exception)) {
                // Any Failure that is neither Error nor Exception ends here with a
                // NoWhenBranchMatchedException instead of returning a result.
                throw new NoWhenBranchMatchedException();
            }
            ApiResponse.Failure.Exception exceptionFailure = (ApiResponse.Failure.Exception) failure;
            String message = exceptionFailure.getException().getMessage();
            if (message == null) {
                // For example, a NullPointerException with no message is reported as
                // "NullPointerException".
                message = exceptionFailure.getException().getClass().getSimpleName();
            }
            apiErrorInfo = new ApiErrorInfo(false, null, null, null, message, 14);
        }
        return apiErrorInfo;
    }
}
