import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.mvc.{Action, Results}
import play.api.test._
import play.api.test.Helpers._

class MetadataTest {
  private def define(label: String, path: String = "/api/metadata/definitions") = json(POST, path, Json.obj("label" -> label, "uri" -> s"http://vocab/$label", "type" -> "string"))
  private def id(json: JsValue) = (json \ "id").as[String]
  private def entry(content: JsObject) = json(POST, "/api/metadata.jsonld", Json.obj("attachedTo" -> Json.obj("resourceType" -> "file", "id" -> "f1"), "content" -> content))

  @Test def addDefinition(): Unit = running(application) {
    val definition = define("Title")
    assertEquals(Json.obj("label" -> "Title", "uri" -> "http://vocab/Title", "type" -> "string"), definition \ "json")
    assertEquals(Seq("id", "json"), definition.as[JsObject].keys.toSeq)
  }

  @Test def addDefinitionToSpace(): Unit = running(application) {
    assertEquals(JsString("s1"), define("Place", "/api/spaces/s1/metadata") \ "spaceId")
  }

  @Test def getDefinitions(): Unit = running(application) {
    val global = define("Global")
    define("Spaced", "/api/spaces/s2/metadata")
    val all = contentAsJson(send(GET, "/api/metadata/definitions")).as[Seq[JsValue]]
    assertTrue(all.contains(global) && all.forall(d => (d \ "spaceId").asOpt[String].isEmpty))
  }

  @Test def getDefinition(): Unit = running(application) {
    val definition = define("One")
    assertEquals(definition, contentAsJson(send(GET, s"/api/metadata/definitions/${id(definition)}")))
  }

  @Test def editDefinition(): Unit = running(application) {
    val spaced = id(define("Old", "/api/spaces/s3/metadata"))
    val edit = Json.obj("label" -> "New", "uri" -> "http://vocab/New")
    assertEquals(edit, json(PUT, s"/api/metadata/definitions/$spaced?spaceId=s3", edit) \ "json")
    assertEquals(OK, status(send(PUT, s"/api/metadata/definitions/${id(define("Old"))}", edit)))
  }

  @Test def deleteDefinition(): Unit = running(application) {
    val definition = id(define("Gone"))
    assertEquals(OK, status(send(DELETE, s"/admin/metadata/definitions/$definition")))
    assertEquals(NOT_FOUND, status(send(GET, s"/api/metadata/definitions/$definition")))
  }

  @Test def getDefinitionsDistinctName(): Unit = running(application) {
    val first = define("Twice")
    define("Twice", "/api/spaces/s4/metadata")
    val spaced = define("Once", "/api/spaces/s4/metadata")
    val distinct = contentAsJson(send(GET, "/api/metadata/distinctdefinitions")).as[Seq[JsValue]]
    assertEquals(Seq(first, spaced), distinct.filter(d => Set("Twice", "Once")((d \ "json" \ "label").as[String])))
  }

  @Test def addUserMetadata(): Unit = running(application) {
    val posted = Json.obj("@context" -> Json.obj("k" -> "http://vocab/k"), "attachedTo" -> Json.obj("resourceType" -> "file", "id" -> "f1"), "content" -> Json.obj("k" -> "v"))
    val stored = json(POST, "/api/metadata.jsonld", posted)
    assertEquals(posted, stored.as[JsObject] - "id")
  }

  @Test def removeMetadata(): Unit = running(application) {
    assertEquals(OK, status(send(DELETE, s"/api/metadata.jsonld/${id(entry(Json.obj("remove" -> "me")))}")))
  }

  @Test def search(): Unit = running(application) {
    val red = entry(Json.obj("color" -> "red", "size" -> 3))
    entry(Json.obj("color" -> "red", "size" -> 4))
    assertEquals(Json.arr(red), json(POST, "/api/metadata/search", Json.obj("color" -> "red", "size" -> "3")))
  }

  @Test def searchByKeyValue(): Unit = running(application) {
    val Seq(a, b, _) = Seq("x", "y", "x").map(v => entry(Json.obj("shade" -> v)))
    assertEquals(Json.arr(a), contentAsJson(send(GET, "/api/metadata/search?mdkey=shade&mdvalue=x&count=1")))
    assertEquals(Json.arr(a, b), contentAsJson(send(GET, "/api/metadata/search?mdkey=shade&count=2")))
  }

  @Test def getUrl(): Unit = {
    val vocabulary = FakeApplication(withRoutes = { case ("GET", "/vocabulary") => Action(Results.Ok("<rdf/>").as("application/rdf+xml")) })
    running(TestServer(testServerPort, vocabulary)) {
      val answer = send(GET, s"/api/metadata/url/http://localhost:$testServerPort/vocabulary")
      assertEquals((Some("application/rdf+xml"), "<rdf/>"), (contentType(answer), contentAsString(answer)))
    }
  }

  @Test def errors(): Unit = running(application) {
    val spaced = id(define("Mine", "/api/spaces/s5/metadata"))
    assertEquals(BAD_REQUEST, status(send(POST, "/api/metadata/definitions", Json.obj("label" -> "No uri"))))
    assertEquals(BAD_REQUEST, status(send(PUT, s"/api/metadata/definitions/$spaced", Json.obj("label" -> 1, "uri" -> "u"))))
    assertEquals(NOT_FOUND, status(send(PUT, s"/api/metadata/definitions/$spaced?spaceId=s6", Json.obj("label" -> "L", "uri" -> "u"))))
    assertEquals(NOT_FOUND, status(send(PUT, "/api/metadata/definitions/none", Json.obj("label" -> "L", "uri" -> "u"))))
    assertEquals(NOT_FOUND, status(send(GET, "/api/metadata/definitions/none")))
    assertEquals(NOT_FOUND, status(send(DELETE, "/admin/metadata/definitions/none")))
    assertEquals(BAD_REQUEST, status(send(POST, "/api/metadata.jsonld", Json.obj("attachedTo" -> Json.obj("resourceType" -> "file"), "content" -> Json.obj()))))
    assertEquals(BAD_REQUEST, status(send(POST, "/api/metadata.jsonld", Json.obj("attachedTo" -> Json.obj("id" -> "f1")))))
    assertEquals(NOT_FOUND, status(send(DELETE, "/api/metadata.jsonld/none")))
    assertEquals(BAD_REQUEST, status(send(POST, "/api/metadata/search", Json.arr("color"))))
    assertEquals(BAD_REQUEST, status(send(GET, "/api/metadata/search?count=1")))
    assertEquals(BAD_REQUEST, status(send(GET, "/api/metadata/url/http://localhost:1/vocabulary")))
  }
}
