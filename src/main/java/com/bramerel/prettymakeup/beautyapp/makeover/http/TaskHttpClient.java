package com.bramerel.prettymakeup.beautyapp.makeover.http;

import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.TaskInfos;
import com.makeup.library.http.HttpManager;

/**
 * Fetches the server's task list (pop-up tasks of the home screen).
 */
public class TaskHttpClient {

    public static void fetchTasks(DataModelCallback<TaskInfos> callback) {
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.TASK_INFO_PATH).resultType(TaskInfos.class);
        HttpManager.getInstance().get(request, callback);
    }
}
