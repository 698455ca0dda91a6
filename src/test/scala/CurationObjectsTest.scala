/*
 * Checks each curation route end to end. Stores outlive each fake application, so every test seeds
 * a curation whose ids all start with the test's own prefix, keeping tests apart. The seeded
 * curation holds file <id>a at top level and file <id>b two folders down.
 */
import Api._
import models.UUID
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.test.FakeApplication
import play.api.test.Helpers._
import services._

class CurationObjectsTest extends RunningApplication {
  /** A curation of space s: file <id>a, and <id>b in folder <id>d/<id>e. */
  private def curation(id: String) = CurationService.add(CurationObject(UUID(id), "Rivers", UUID("s"), "In Curation", List(CurationFile(UUID(id + "a"), "a", 10)),
    List(CurationFolder(UUID(id + "d"), "d", folders = List(CurationFolder(UUID(id + "e"), "e", List(CurationFile(UUID(id + "b"), "b", 20))))))))
  private def stored(id: String) = CurationService.find(_.id == UUID(id)).get
  /**
   * \\ collects every filename in the answer.
   */
  private def names(id: String) = json(GET, s"/spaces/curations/$id/curationFile") \\ "filename"

  @Test def getCurationFiles() {
    curation("files")
    // Top-level files come before those of nested folders.
    assertEquals(Json.parse("""[{"id":"filesa","filename":"a","length":10},{"id":"filesb","filename":"b","length":20}]"""), json(GET, "/spaces/curations/files/curationFile"))
  }

  @Test def deleteCurationFile() {
    curation("df")
    // a sits directly under the curation, whose id is its parentId; b sits in folder dfe.
    Seq("dfa?parentId=df", "dfb?parentId=dfe").foreach(file => send(DELETE, "/spaces/curations/df/files/" + file))
    assertEquals(Nil, names("df"))
  }

  @Test def deleteCurationFolder() {
    curation("dd")
    // Removing dde from ddd takes file b with it, leaving a.
    send(DELETE, "/spaces/curations/dd/folders/dde?parentId=ddd")
    assertEquals(Seq(JsString("a")), names("dd"))
  }

  @Test def getMetadataDefinitions() {
    curation("defs")
    // The definition is added to space s, the curation's space.
    val definition = json(POST, "/api/spaces/s/metadata", Json.obj("label" -> "River", "uri" -> "u"))
    assertTrue(json(GET, "/spaces/curations/defs/metadataDefinitions").as[Seq[JsValue]].contains(definition))
  }

  @Test def getMetadataDefinitionsByFile() {
    curation("byfile")
    // byfileb is a file id, so the lookup finds curation byfile through the file.
    assertEquals(json(GET, "/spaces/curations/byfile/metadataDefinitions"), json(GET, "/spaces/curations/byfileb/getMetadataDefinitionsByFile"))
  }

  @Test def getCurationObjectOre() {
    curation("ore")
    val ore = json(GET, "/api/curations/ore/ore")
    // The two Size values are the lengths of a and b.
    assertEquals((JsString("ore"), Seq(JsNumber(10), JsNumber(20))), (ore \ "describes" \ "@id", ore \\ "Size"))
    assertTrue((ore \ "@id").as[String].endsWith("/api/curations/ore/ore"))
  }

  @Test def findMatchmakingRepositories() {
    curation("match")
    // Expects the answer to hold two matches fields, both true.
    assertEquals(Seq(JsBoolean(true), JsBoolean(true)), json(POST, "/spaces/curations/match/matchmaker", Json.obj()) \\ "matches")
  }

  @Test def retractCurationObject() {
    curation("retract")
    assertEquals((Json.obj("status" -> "Retracted"), "Retracted"), (json(DELETE, "/spaces/curations/retract/retract"), stored("retract").status))
  }

  @Test def savePublishedObject() {
    curation("saved")
    send(POST, "/spaces/curations/saved/status", Json.obj("status" -> "Published", "uri" -> "doi:r"))
    assertEquals(("Published", Some("doi:r")), (stored("saved").status, stored("saved").externalIdentifier))
  }

  @Test def errors() {
    curation("e")
    val (none, e) = ("/spaces/curations/none/", "/spaces/curations/e/")
    // The first six target curation none. eb is not directly in e, being in ee, and ee is not
    // directly in e, being in ed, so both give 404. A status post without status gives 400.
    assertEquals(Seq(404, 404, 404, 404, 404, 404, 404, 404, 400), statuses((GET, none + "curationFile", JsNull),
      (GET, none + "getMetadataDefinitionsByFile", JsNull), (GET, "/api/curations/none/ore", JsNull), (POST, none + "matchmaker", JsNull),
      (DELETE, "/spaces/curations/retract/none", JsNull), (POST, none + "status", Json.obj("status" -> "Published")),
      (DELETE, e + "files/eb?parentId=e", JsNull), (DELETE, e + "folders/ee?parentId=e", JsNull), (POST, e + "status", Json.obj("uri" -> "u"))))
    send(DELETE, "/spaces/curations/retract/e")
    CurationService.update(_.id == UUID("e"))(_.copy(status = "In Curation"))
    // The staging area's 404 on this second retract is passed through, and the status reset above
    // stays unchanged.
    assertEquals((404, "In Curation"), (status(send(DELETE, "/spaces/curations/retract/e")), stored("e").status))
    // Nothing is expected to listen on port 1, so the matchmaker call fails and the recover branch
    // answers 502.
    running(FakeApplication(additionalConfiguration = settings(1))) {
      assertEquals(BAD_GATEWAY, status(send(POST, e + "matchmaker")))
    }
  }
}
