/*
 * Checks the logo routes end to end. Each test uses its own path, since logos stay stored between
 * tests. upload hand-builds a multipart body, with the image sent as the text "PNG". logo uploads
 * a complete logo and returns its JSON.
 */
import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.http.Writeable
import play.api.libs.json._
import play.api.test.FakeRequest
import play.api.test.Helpers._

class LogosTest extends RunningApplication {
  /**
   * Sends a string body as multipart form data with boundary B.
   */
  private val multipart = Writeable((_: String).getBytes("UTF-8"), Some("multipart/form-data; boundary=B"))
  private def upload(fields: (String, String)*) = route(FakeRequest(POST, "/api/logos"), fields.map { case (k, v) =>
    // Only the image part gets a filename and a content type, which makes it the file part. The
    // other parts are plain form fields.
    s"""--B\r\nContent-Disposition: form-data; name="$k"""" + (if (k == "image") "; filename=\"a.png\"\r\nContent-Type: image/png" else "") + s"\r\n\r\n$v\r\n"
  }.mkString + "--B--\r\n")(multipart).get
  private def logo(path: String, name: String) = contentAsJson(upload("path" -> path, "name" -> name, "image" -> "PNG"))
  private def id(logo: JsValue) = (logo \ "id").as[String]

  @Test def upload() {
    logo("up", "logo")
    // Same path and name, so this replaces the first logo instead of adding a second.
    val replaced = contentAsJson(upload("path" -> "up", "name" -> "logo", "showText" -> "true", "image" -> "PNG"))
    assertEquals(Json.obj("path" -> "up", "name" -> "logo", "contentType" -> "image/png", "showText" -> true), replaced.as[JsObject] - "id")
    // Only the replacement is listed under path up.
    assertEquals(Json.arr(replaced), json(GET, "/api/logos?path=up"))
  }

  @Test def list() {
    logo("list", "a"); logo("list", "b"); logo("other", "a")
    // Logos under path other are left out; list keeps the order of upload.
    assertEquals(Seq(JsString("a"), JsString("b")), json(GET, "/api/logos?path=list") \\ "name")
    assertEquals(Seq(JsString("list")), json(GET, "/api/logos?path=list&name=a") \\ "path")
  }

  @Test def getByIdAndPath() {
    val got = logo("get", "logo")
    assertEquals(Seq(got, got), Seq(json(GET, s"/api/logos/${id(got)}"), json(GET, "/api/logos/get/logo")))
  }

  @Test def downloadByIdAndPath() {
    // Downloading by id and by path and name serves the same bytes and content type.
    for (blob <- Seq(s"/api/logos/${id(logo("blob", "logo"))}/blob", "/api/logos/blob/logo/blob").map(send(GET, _)))
      assertEquals((Some("image/png"), "PNG"), (contentType(blob), contentAsString(blob)))
  }

  @Test def putByIdAndPath() {
    val put = s"/api/logos/${id(logo("put", "logo"))}"
    assertEquals(JsBoolean(true), json(PUT, put, Json.obj("showText" -> true)) \ "showText")
    // The path form changes the same logo back.
    assertEquals(JsBoolean(false), json(PUT, "/api/logos/put/logo", Json.obj("showText" -> false)) \ "showText")
  }

  @Test def deleteByIdAndPath() {
    send(DELETE, s"/api/logos/${id(logo("delete", "a"))}")
    logo("delete", "b")
    send(DELETE, "/api/logos/delete/b")
    // Both delete forms leave nothing under path delete.
    assertEquals(Json.arr(), json(GET, "/api/logos?path=delete"))
  }

  @Test def errors() {
    logo("e", "a")
    // The upload lacks a name.
    assertEquals(BAD_REQUEST, status(upload("path" -> "e", "image" -> "PNG")))
    val redirect = send(GET, "/api/logos/none/blob?default=/default.png")
    // An unknown logo with a default answers 303 to the default's location.
    assertEquals((SEE_OTHER, Some("/default.png")), (status(redirect), redirectLocation(redirect)))
    // In order: unknown id; unknown name under path e; put to an unknown id; a showText that is
    // not a boolean; and delete of an unknown id.
    assertEquals(Seq(404, 404, 404, 400, 404), statuses(
      (GET, "/api/logos/none", JsNull), (GET, "/api/logos/e/none/blob", JsNull),
      (PUT, "/api/logos/none", Json.obj("showText" -> true)), (PUT, "/api/logos/e/a", Json.obj("showText" -> "yes")),
      (DELETE, "/api/logos/none", JsNull)))
  }
}
