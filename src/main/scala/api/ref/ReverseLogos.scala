/*
 * Builds Play handler references for the logo API actions, pairing a call on the api.Logos
 * controller with the route metadata that describes it. Each method fetches the controller
 * instance from the running application's global settings, falling back to DefaultGlobal when no
 * application is running, and invokes the action with the given arguments. It wraps the result
 * with a HandlerDef that records the controller name, method name, parameter classes, HTTP verb,
 * route comment and path pattern, where every pattern starts with Routes.prefix, imported here as
 * _prefix.
 */
import Routes.{prefix => _prefix}

import play.api.mvc._

import models.UUID

package api.ref {

  // Handler references for the Logos controller's routes
  class ReverseLogos {


/**
 * Each placeholder pattern matches one segment that cannot contain a slash, so a path value such
 * as "a/b" could not match this route.
 */
def deletePath(path:String, name:String): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).deletePath(path, name), HandlerDef(this, "api.Logos", "deletePath", Seq(classOf[String], classOf[String]), "DELETE", """""", _prefix + """api/logos/$path<[^/]+>/$name<[^/]+>""")
)
                      

/**
 * Shares the api/logos path with list and differs only by using POST, and it takes no parameters,
 * so its parameter class list is empty.
 */
def upload(): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).upload(), HandlerDef(this, "api.Logos", "upload", Seq(), "POST", """""", _prefix + """api/logos""")
)
                      

/**
 * The default option is not in the path pattern, so it is not a path segment; if the prefix is
 * "/", the pattern reads "/api/logos/$id<[^/]+>/blob".
 */
def downloadId(id:UUID, default:Option[String]): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).downloadId(id, default), HandlerDef(this, "api.Logos", "downloadId", Seq(classOf[UUID], classOf[Option[String]]), "GET", """""", _prefix + """api/logos/$id<[^/]+>/blob""")
)
                      

/**
 * The route comment holds the section banner text, and it is stored in the HandlerDef as written.
 */
def list(path:Option[String], name:Option[String]): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).list(path, name), HandlerDef(this, "api.Logos", "list", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """ ----------------------------------------------------------------------
 LOGOS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/logos""")
)
                      

/**
 * Uses the same single-segment path as getId and putId, so the verb alone picks among the three.
 */
def deleteId(id:UUID): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).deleteId(id), HandlerDef(this, "api.Logos", "deleteId", Seq(classOf[UUID]), "DELETE", """""", _prefix + """api/logos/$id<[^/]+>""")
)
                      

def putId(id:UUID): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).putId(id), HandlerDef(this, "api.Logos", "putId", Seq(classOf[UUID]), "PUT", """""", _prefix + """api/logos/$id<[^/]+>""")
)
                      

/**
 * Ends in /blob after two segments, which keeps it apart from getPath's two-segment path.
 */
def downloadPath(path:String, name:String, default:Option[String]): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).downloadPath(path, name, default), HandlerDef(this, "api.Logos", "downloadPath", Seq(classOf[String], classOf[String], classOf[Option[String]]), "GET", """""", _prefix + """api/logos/$path<[^/]+>/$name<[^/]+>/blob""")
)
                      

def getId(id:UUID): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).getId(id), HandlerDef(this, "api.Logos", "getId", Seq(classOf[UUID]), "GET", """""", _prefix + """api/logos/$id<[^/]+>""")
)
                      

def getPath(path:String, name:String): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).getPath(path, name), HandlerDef(this, "api.Logos", "getPath", Seq(classOf[String], classOf[String]), "GET", """""", _prefix + """api/logos/$path<[^/]+>/$name<[^/]+>""")
)
                      

/**
 * Has the same two-segment path as deletePath and getPath, and only PUT tells them apart.
 */
def putPath(path:String, name:String): HandlerRef[_] = new HandlerRef(
   play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Logos]).putPath(path, name), HandlerDef(this, "api.Logos", "putPath", Seq(classOf[String], classOf[String]), "PUT", """""", _prefix + """api/logos/$path<[^/]+>/$name<[^/]+>""")
)
                      
  
  }

}
