// Stand-in for the Meitu face SDK's MTFaceData (detector output). Callers hand it both where the
// SDK's FaceData is expected and to converters, so it is a FaceData.
package com.meitu.face.ext;

import com.meitu.core.types.FaceData;

public class MTFaceData extends FaceData {
}
