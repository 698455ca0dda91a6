/*
 * Checks the metadata routes end to end. Stores are shared across tests, so each test uses its own
 * labels and space ids. labelled keeps only the definitions carrying the given labels, dropping
 * those left by other tests. entry posts an entry attached to f1 with the given content.
 */
import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.mvc.{Action, Results}
import play.api.test._
import play.api.test.Helpers._

class MetadataTest extends RunningApplication {
  private def define(label: String, path: String = "/api/metadata/definitions") = json(POST, path, Json.obj("label" -> label, "uri" -> "u"))
  private def id(json: JsValue) = (json \ "id").as[String]
  private def entry(content: JsObject) = json(POST, "/api/metadata.jsonld", Json.obj("attachedTo" -> Json.obj("id" -> "f1"), "content" -> content))
  private def labelled(path: String, labels: String*) = json(GET, path).as[Seq[JsValue]].filter(d => labels.contains((d \ "json" \ "label").as[String]))

  @Test def addDefinition() {
    // A global definition's JSON has no spaceId key, because the writes leaves out a None value.
    assertEquals(Json.obj("json" -> Json.obj("label" -> "Title", "uri" -> "u")), define("Title").as[JsObject] - "id")
  }

  @Test def addDefinitionToSpace() {
    assertEquals(JsString("s1"), define("Place", "/api/spaces/s1/metadata") \ "spaceId")
  }

  @Test def getDefinitions() {
    val global = define("Global")
    define("Spaced", "/api/spaces/s2/metadata")
    // The space's definition is left out of the global list.
    assertEquals(Seq(global), labelled("/api/metadata/definitions", "Global", "Spaced"))
  }

  @Test def getDefinition() {
    val definition = define("One")
    assertEquals(definition, json(GET, "/api/metadata/definitions/" + id(definition)))
  }

  @Test def editDefinition() {
    val edit = Json.obj("label" -> "New", "uri" -> "u")
    // The edit names the definition's own space, so it is allowed.
    assertEquals(edit, json(PUT, s"/api/metadata/definitions/${id(define("Old", "/api/spaces/s3/metadata"))}?spaceId=s3", edit) \ "json")
  }

  @Test def deleteDefinition() {
    val definition = id(define("Gone"))
    send(DELETE, "/admin/metadata/definitions/" + definition)
    // After deletion the definition is no longer found.
    assertEquals(NOT_FOUND, status(send(GET, "/api/metadata/definitions/" + definition)))
  }

  @Test def getDefinitionsDistinctName() {
    val first = define("Twice")
    define("Twice", "/api/spaces/s4/metadata")
    val spaced = define("Once", "/api/spaces/s4/metadata")
    // The global Twice, added first, is kept and the space's Twice is dropped; Once, the only one
    // of its label, stays.
    assertEquals(Seq(first, spaced), labelled("/api/metadata/distinctdefinitions", "Twice", "Once"))
  }

  @Test def addUserMetadata() {
    val posted = Json.obj("@context" -> "c", "attachedTo" -> Json.obj("resourceType" -> "file", "id" -> "f1"), "content" -> Json.obj())
    // The posted object comes back unchanged apart from the added id.
    assertEquals(posted, json(POST, "/api/metadata.jsonld", posted).as[JsObject] - "id")
  }

  @Test def removeMetadata() {
    send(DELETE, "/api/metadata.jsonld/" + id(entry(Json.obj("removed" -> true))))
    // The removed entry no longer matches.
    assertEquals(Json.arr(), json(POST, "/api/metadata/search", Json.obj("removed" -> true)))
  }

  @Test def search() {
    val red = entry(Json.obj("color" -> "red", "size" -> 3))
    entry(Json.obj("color" -> "red", "size" -> 4))
    // The query's "3" matches the stored number 3 by text, but not the entry with size 4.
    assertEquals(Json.arr(red), json(POST, "/api/metadata/search", Json.obj("color" -> "red", "size" -> "3")))
  }

  @Test def searchByKeyValue() {
    val Seq(x, y, _) = Seq("x", "y", "x").map(v => entry(Json.obj("shade" -> v)))
    // With mdvalue=x and count=1, only the first x is returned. With count=2 and no mdvalue, the
    // first two entries are.
    assertEquals(Seq(Json.arr(x), Json.arr(x, y)), Seq("mdvalue=x&count=1", "count=2").map(q => json(GET, "/api/metadata/search?mdkey=shade&" + q)))
  }

  /**
   * A test server on testServerPort serves /rdf, giving getUrl something to fetch.
   */
  @Test def getUrl(): Unit = running(TestServer(testServerPort, FakeApplication(withRoutes = {
    case ("GET", "/rdf") => Action(Results.Ok("<rdf/>").as("application/rdf+xml"))
  }))) {
    // The whole URL, slashes included, is carried in the path.
    val answer = send(GET, s"/api/metadata/url/http://localhost:$testServerPort/rdf")
    assertEquals((Some("application/rdf+xml"), "<rdf/>"), (contentType(answer), contentAsString(answer)))
  }

  @Test def errors() {
    val spaced = "/api/metadata/definitions/" + id(define("Mine", "/api/spaces/s5/metadata"))
    // In order: no uri; a non-string label; an edit under the wrong space; deleting an unknown
    // definition; an entry without content; removing an unknown entry; a search body that is not
    // an object; a key-value search without mdkey; and a fetch from a port with nothing listening.
    assertEquals(Seq(400, 400, 404, 404, 400, 404, 400, 400, 400), statuses(
      (POST, "/api/metadata/definitions", Json.obj("label" -> "L")), (PUT, spaced, Json.obj("label" -> 1, "uri" -> "u")),
      (PUT, spaced + "?spaceId=s6", Json.obj("label" -> "L", "uri" -> "u")),
      (DELETE, "/admin/metadata/definitions/none", JsNull),
      (POST, "/api/metadata.jsonld", Json.obj("attachedTo" -> Json.obj("id" -> "f1"))), (DELETE, "/api/metadata.jsonld/none", JsNull),
      (POST, "/api/metadata/search", Json.arr()), (GET, "/api/metadata/search?count=1", JsNull), (GET, "/api/metadata/url/http://localhost:1/", JsNull)))
  }
}
