/*
 * Turns local file paths and text values into multipart form data for OkHttp uploads, either as a
 * list of separate parts or as one finished form body. Each file becomes a form field under the
 * shared name, with the file's own name as the filename and the caller's media type for its
 * content. The text helpers add fields with no filename to an existing part list or builder.
 */
package com.evletix.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpFileUtils {

  /**
   * 将文件列表转化为表单Part集合
   */
  public static List<MultipartBody.Part> files2Parts(String name, String[] paths,MediaType mediaType) {
    // The list is sized to the path count and gets one part per path in input order. Duplicate
    // paths give duplicate parts, and an empty array yields an empty list.
    List<MultipartBody.Part> parts = new ArrayList<>(paths.length);
    for (String filePath : paths) {
      File file = new File(filePath);
      // The body reads the file when the request is written, not here, so a bad path is not
      // detected at this point.
      RequestBody requestBody =  RequestBody.create(mediaType,  file);
      MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
      parts.add(part);
    }
    return parts;
  }

  public static MultipartBody filesToMultipartBody(String name, String[] files,MediaType mediaType) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    for (String file : files) {
      File f = new File(file);
      RequestBody requestBody = RequestBody.create(mediaType, f);
      builder.addFormDataPart(name, f.getName(), requestBody);
    }

    // FORM sets the multipart/form-data type. OkHttp's build() throws when no part was added, so
    // an empty input is rejected here.
    builder.setType(MultipartBody.FORM);
    MultipartBody multipartBody = builder.build();
    return multipartBody;
  }

  /**
   * This overload behaves the same as the array version, but takes a List.
   */
  public static MultipartBody filesToMultipartBody(String name, List<String> files,MediaType mediaType) {
    MultipartBody.Builder builder = new MultipartBody.Builder();
    for (String file : files) {
      File f = new File(file);
      RequestBody requestBody = RequestBody.create(mediaType, f);
      builder.addFormDataPart(name, f.getName(), requestBody);
    }

    builder.setType(MultipartBody.FORM);
    MultipartBody multipartBody = builder.build();
    return multipartBody;
  }

  public static void addTextPart(List<MultipartBody.Part> parts, String name, String content,int position) {
    // A null filename makes this a plain text field rather than a file. The position must lie
    // within 0 to parts.size(), or add throws IndexOutOfBoundsException.
    MultipartBody.Part part = MultipartBody.Part.createFormData(name, null,
            RequestBody.create(MediaType.parse("text/plain"), content));
    parts.add(position,part);
  }
  public static MultipartBody.Builder addTextPart(MultipartBody.Builder builders, String name, String content) {
    // Adds the same kind of text field and returns the same builder, so calls can be chained.
    builders.addFormDataPart(name, null,
            RequestBody.create(MediaType.parse("text/plain"), content));
    return builders;
  }

}
