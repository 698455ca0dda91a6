import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.http.Writeable
import play.api.libs.json._
import play.api.test.FakeRequest
import play.api.test.Helpers._

class LogosTest {
  private val multipart = Writeable((_: String).getBytes("UTF-8"), Some("multipart/form-data; boundary=B"))
  private def upload(fields: Map[String, String], image: Boolean = true) = {
    val parts = fields.map { case (k, v) => s"""--B\r\nContent-Disposition: form-data; name="$k"\r\n\r\n$v\r\n""" }.mkString +
      (if (image) s"""--B\r\nContent-Disposition: form-data; name="image"; filename="a.png"\r\nContent-Type: image/png\r\n\r\nPNG\r\n""" else "")
    route(FakeRequest(POST, "/api/logos"), parts + "--B--\r\n")(multipart).get
  }
  private def logo(path: String, name: String) = contentAsJson(upload(Map("path" -> path, "name" -> name)))

  @Test def upload(): Unit = running(application) {
    logo("up", "logo")
    val json = contentAsJson(upload(Map("path" -> "up", "name" -> "logo", "showText" -> "true")))
    assertEquals(Json.obj("path" -> "up", "name" -> "logo", "contentType" -> "image/png", "showText" -> true), json.as[JsObject] - "id")
    assertEquals(Seq(json), contentAsJson(send(GET, "/api/logos?path=up")).as[Seq[JsObject]])
  }

  @Test def list(): Unit = running(application) {
    Seq("a", "b").foreach(logo("list", _))
    logo("other", "a")
    assertEquals(Seq(JsString("a"), JsString("b")), contentAsJson(send(GET, "/api/logos?path=list")) \\ "name")
    assertEquals(Seq(JsString("list")), contentAsJson(send(GET, "/api/logos?path=list&name=a")) \\ "path")
  }

  @Test def getByIdAndPath(): Unit = running(application) {
    val json = logo("get", "logo")
    assertEquals(json, contentAsJson(send(GET, s"/api/logos/${(json \ "id").as[String]}")))
    assertEquals(json, contentAsJson(send(GET, "/api/logos/get/logo")))
  }

  @Test def downloadByIdAndPath(): Unit = running(application) {
    val id = (logo("blob", "logo") \ "id").as[String]
    for (blob <- Seq(send(GET, s"/api/logos/$id/blob"), send(GET, "/api/logos/blob/logo/blob"))) {
      assertEquals("PNG", contentAsString(blob))
      assertEquals(Some("image/png"), contentType(blob))
    }
  }

  @Test def putByIdAndPath(): Unit = running(application) {
    val id = (logo("put", "logo") \ "id").as[String]
    assertEquals(JsBoolean(true), json(PUT, s"/api/logos/$id", Json.obj("showText" -> true)) \ "showText")
    assertEquals(JsBoolean(false), json(PUT, "/api/logos/put/logo", Json.obj("showText" -> false)) \ "showText")
  }

  @Test def deleteByIdAndPath(): Unit = running(application) {
    val id = (logo("delete", "a") \ "id").as[String]
    logo("delete", "b")
    assertEquals(OK, status(send(DELETE, s"/api/logos/$id")))
    assertEquals(OK, status(send(DELETE, "/api/logos/delete/b")))
    assertEquals("[]", contentAsString(send(GET, "/api/logos?path=delete")))
  }

  @Test def errors(): Unit = running(application) {
    assertEquals(BAD_REQUEST, status(upload(Map("path" -> "e", "name" -> "a"), image = false)))
    assertEquals(BAD_REQUEST, status(upload(Map("path" -> "e"))))
    assertEquals(NOT_FOUND, status(send(GET, "/api/logos/none")))
    assertEquals(NOT_FOUND, status(send(GET, "/api/logos/e/none")))
    assertEquals(NOT_FOUND, status(send(GET, "/api/logos/e/none/blob")))
    val redirect = send(GET, "/api/logos/none/blob?default=/default.png")
    assertEquals((SEE_OTHER, Some("/default.png")), (status(redirect), redirectLocation(redirect)))
    assertEquals(NOT_FOUND, status(send(PUT, "/api/logos/none", Json.obj("showText" -> true))))
    logo("e", "a")
    assertEquals(BAD_REQUEST, status(send(PUT, "/api/logos/e/a", Json.obj("showText" -> "yes"))))
    assertEquals(NOT_FOUND, status(send(DELETE, "/api/logos/none")))
  }
}
