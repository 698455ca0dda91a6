/*
 * Builds handler references for the curation-object API actions, each pairing a call to the
 * matching action with a route description. Every method looks up the controller instance through
 * the running application's global object, falling back to Play's default global when no
 * application is running. It then wraps that action call in a HandlerRef together with a
 * HandlerDef. The HandlerDef records the controller name, the action name, its parameter classes,
 * the HTTP verb and the path pattern. Each path pattern is joined onto Routes.prefix.
 */
import models.UUID

package api.ref {
/**
 * The class holds no state, so each call rebuilds its controller lookup and HandlerDef from
 * nothing.
 */
class ReverseCurationObjects {
  /**
   * The $id<[^/]+> placeholder matches one or more characters other than a slash, so the id is
   * taken from exactly one path segment.
   */
  def findMatchmakingRepositories(id: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).findMatchmakingRepositories(id), HandlerDef(this, "api.CurationObjects", "findMatchmakingRepositories", Seq(classOf[_root_.models.UUID]), "POST", """""", Routes.prefix + """spaces/curations/$id<[^/]+>/matchmaker"""))
  
  /**
   * This action sits under api/curations, while the other actions here sit under spaces/curations.
   */
  def getCurationObjectOre(curationId: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).getCurationObjectOre(curationId), HandlerDef(this, "api.CurationObjects", "getCurationObjectOre", Seq(classOf[_root_.models.UUID]), "GET", """""", Routes.prefix + """api/curations/$curationId<[^/]+>/ore"""))
  
  /**
   * The Seq of parameter classes is in the same order as the arguments, which here is a single
   * UUID.
   */
  def getMetadataDefinitions(id: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).getMetadataDefinitions(id), HandlerDef(this, "api.CurationObjects", "getMetadataDefinitions", Seq(classOf[_root_.models.UUID]), "GET", """""", Routes.prefix + """spaces/curations/$id<[^/]+>/metadataDefinitions"""))
  
  /**
   * All three UUIDs are passed to the action and listed as parameter classes, but the path pattern
   * holds placeholders only for id and curationFileId.
   */
  def deleteCurationFile(id: _root_.models.UUID, parentId: _root_.models.UUID, curationFileId: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).deleteCurationFile(id, parentId, curationFileId), HandlerDef(this, "api.CurationObjects", "deleteCurationFile", Seq(classOf[_root_.models.UUID], classOf[_root_.models.UUID], classOf[_root_.models.UUID]), "DELETE", """""", Routes.prefix + """spaces/curations/$id<[^/]+>/files/$curationFileId<[^/]+>"""))
  
  /**
   * This route ends in the literal segment getMetadataDefinitionsByFile after the id placeholder.
   */
  def getMetadataDefinitionsByFile(id: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).getMetadataDefinitionsByFile(id), HandlerDef(this, "api.CurationObjects", "getMetadataDefinitionsByFile", Seq(classOf[_root_.models.UUID]), "GET", """""", Routes.prefix + """spaces/curations/$id<[^/]+>/getMetadataDefinitionsByFile"""))
  
  /**
   * Here the id comes after the literal retract segment, so the path is spaces/curations/retract/
   * followed by the id.
   */
  def retractCurationObject(id: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).retractCurationObject(id), HandlerDef(this, "api.CurationObjects", "retractCurationObject", Seq(classOf[_root_.models.UUID]), "DELETE", """""", Routes.prefix + """spaces/curations/retract/$id<[^/]+>"""))
  
  /**
   * This action is a POST to the status segment of a curation, while the action at the same path
   * prefix with matchmaker is also a POST.
   */
  def savePublishedObject(id: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).savePublishedObject(id), HandlerDef(this, "api.CurationObjects", "savePublishedObject", Seq(classOf[_root_.models.UUID]), "POST", """""", Routes.prefix + """spaces/curations/$id<[^/]+>/status"""))
  
  /**
   * This action is a GET whose path ends in the singular curationFile segment.
   */
  def getCurationFiles(id: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).getCurationFiles(id), HandlerDef(this, "api.CurationObjects", "getCurationFiles", Seq(classOf[_root_.models.UUID]), "GET", """""", Routes.prefix + """spaces/curations/$id<[^/]+>/curationFile"""))
  
  /**
   * This mirrors deleteCurationFile, but uses the folders segment and passes curationFolderId to
   * the action.
   */
  def deleteCurationFolder(id: _root_.models.UUID, parentId: _root_.models.UUID, curationFolderId: _root_.models.UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
    _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(_root_.play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).deleteCurationFolder(id, parentId, curationFolderId), HandlerDef(this, "api.CurationObjects", "deleteCurationFolder", Seq(classOf[_root_.models.UUID], classOf[_root_.models.UUID], classOf[_root_.models.UUID]), "DELETE", """""", Routes.prefix + """spaces/curations/$id<[^/]+>/folders/$curationFolderId<[^/]+>"""))
  
}

}
